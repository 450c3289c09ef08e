/*
 * Declares an empty class with no fields or methods.
 */
package com.beltavia.bpzszh.phonegap;

public class TestXml {
}
