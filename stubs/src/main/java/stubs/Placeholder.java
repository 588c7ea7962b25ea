package stubs;
/** Placeholder so the module has a class until the stand-ins are in. */
final class Placeholder { }
