/* Stand-in for the Facebook SDK (not served): what a share dialog shares. */
package com.facebook.share.model;

public abstract class ShareContent {
}
