package com.mirodor.mailcal.app.lwos;

/**
 * One sender address in an email view filter; it travels with the filter's Gson JSON.
 */
public class EmailAddress {
}
