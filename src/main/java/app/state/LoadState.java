/*
 * Three load outcomes: success, error, or still loading.
 */
package app.state;

public enum LoadState {

    SUCCESS,
    ERROR,
    LOADING
}
