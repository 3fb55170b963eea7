package data;

/** Data that the app's modules share (di2.AppComponent.getRepository). */
public class DataRepository {
}
