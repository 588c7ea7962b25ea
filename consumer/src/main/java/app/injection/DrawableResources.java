/*
 * Holds one int constant, ic_launcher, and no other members.
 */
package app.injection;

public final class DrawableResources {

    public static final int ic_launcher = 0x7f100028;

}
