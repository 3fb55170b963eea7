package app.provider;

/** What DefaultProvider hands out: a new object on each call. */
public class ProvidedObject {
}
