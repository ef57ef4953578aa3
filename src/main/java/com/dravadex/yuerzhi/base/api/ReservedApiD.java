package com.dravadex.yuerzhi.base.api;

/**
 * Defines a final class with an empty body and no declared members.
 */
public final class ReservedApiD {
}
