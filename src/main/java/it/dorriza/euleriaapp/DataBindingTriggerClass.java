/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package it.dorriza.euleriaapp;

public class DataBindingTriggerClass {
}
