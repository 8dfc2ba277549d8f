/*
 * Holds one shared constant, a phone-number string named CARBABY_TEL.
 */
package com.valvaria.carbabybusiness.config;

public class Constants {
    public static final String CARBABY_TEL = "400-000-0000";
}
