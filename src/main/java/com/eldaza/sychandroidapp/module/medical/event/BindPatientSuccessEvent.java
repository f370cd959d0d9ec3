/*
 * An empty event type whose class alone serves as the signal.
 */
package com.eldaza.sychandroidapp.module.medical.event;

public class BindPatientSuccessEvent {

}
