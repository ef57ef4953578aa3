/*
 * Stand-in for the microblog SDK (com.microblog.client), a sign-in service that no registry
 * serves: the API versions the client can speak.
 */
package com.microblog.client;

public enum ApiVersion {
	V2
}
