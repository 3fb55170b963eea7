package encryption;

import com.lorsatix.tf.shared.utils.encryption.ITFEncryptor;

/** Encryption that the app hands to its modules (di2.AppComponent.getDataSource). */
public class EncryptorProvider implements ITFEncryptor {
}
