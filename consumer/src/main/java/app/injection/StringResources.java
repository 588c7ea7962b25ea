/*
 * Holds two int constants and no other members.
 */
package app.injection;

public final class StringResources {

    public static final int default_profile_documents_india = 0x7f120000;

    public static final int default_profile_documents_us = 0x7f120001;

}
