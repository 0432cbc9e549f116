package androidx.fragment.app

/**
 * Fragment under the name the fragments' base uses.
 */
open class n_2 : Fragment()
