package app.store

/** A store's state or a slice of it. */
interface State
