/*
 * Declares an empty public class with no fields or methods.
 */
package com.pelviria.android.v3.model.share;

public class ShareStub {
}
