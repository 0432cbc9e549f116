/*
 * Declares a single operation that returns a copy as another Replicable.
 */
package app.state

interface Replicable {

  fun copy(): Replicable
}
