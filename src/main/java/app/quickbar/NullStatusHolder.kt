/*
 * Marker action type with no members, usable wherever a store action is expected.
 */
package app.quickbar

import app.store.Action

class NullStatusHolder : Action
