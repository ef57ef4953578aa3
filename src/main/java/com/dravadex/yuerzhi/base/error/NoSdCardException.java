/*
 * Checked exception with a fixed message, signalling that an operation needing an SD card found
 * none.
 */
package com.dravadex.yuerzhi.base.error;

/**
 * 某些操作需要读写sd卡，如果没有sd卡则抛此异常
 */
public final class NoSdCardException extends Exception {
    /**
     * 无SDCard异常
     */
    public NoSdCardException() {
        super("There is no SD card found!");
    }
}
