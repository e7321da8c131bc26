/*
 * IOException with no message, thrown when the device has no connected network.
 */
package com.enterprise.sapientia_movil.network

import java.io.IOException

class NoConnectivityException : IOException()
