package presenter

/**
 * The lost-card screen's presenter (LostCreditCardConfirmBinding's variable "presenter"): the
 * screen's activity. Its layout binds nothing from it.
 */
interface LostCardPresenter
