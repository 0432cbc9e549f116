package e

import androidx.appcompat.app.AppCompatActivity

/**
 * AppCompatActivity under the name the screens' base uses.
 */
open class h_2 : AppCompatActivity()
