/*
 * Stand-in for the Baidu location SDK (com.baidu.location, obfuscated names kept): the location
 * modes.
 */
package com.baidu.location;

public enum am {
    Hight_Accuracy
}
