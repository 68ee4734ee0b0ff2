/*
 * Prints the hello and bye strings of the current locale, separated by a slash.
 */
package com.example.greet;

public class Main {
    public static void main(String[] args) {
        System.out.println(IGreetings.HELLO.get() + " / " + IGreetings.BYE.get());
    }
}
