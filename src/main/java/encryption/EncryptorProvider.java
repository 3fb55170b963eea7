package encryption;

/** Encryption that the app hands to its modules (di2.AppComponent.getDataSource). */
public class EncryptorProvider {
}
