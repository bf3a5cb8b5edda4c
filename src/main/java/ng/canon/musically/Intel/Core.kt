/*
 * Activity that, on creation, only starts the Channels service; it sets no layout and never
 * finishes itself.
 */
package ng.canon.musically.Intel

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import ng.canon.musically.Radio.Channels

class Core : Activity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startService(Intent(this, Channels::class.java))
    }
}
