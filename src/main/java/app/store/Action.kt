package app.store

/** Something that happened, dispatched to a store and reduced into its state (imported also as action., store. and redux.Action). */
interface Action
