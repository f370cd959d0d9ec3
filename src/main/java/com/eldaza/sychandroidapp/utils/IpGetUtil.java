/*
 * Declares an empty utility class with no fields or methods.
 */
package com.eldaza.sychandroidapp.utils;

public class IpGetUtil{
}
