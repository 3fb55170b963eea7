package com.lorsatix.tf.shared.utils.encryption;

/** The encryption the app hands its modules (encryption.EncryptorProvider is one). */
public interface ITFEncryptor {
}
