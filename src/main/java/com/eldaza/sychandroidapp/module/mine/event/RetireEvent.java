/*
 * Declares an empty class with no fields or methods, so only its type carries meaning.
 */
package com.eldaza.sychandroidapp.module.mine.event;

public class RetireEvent {
}
