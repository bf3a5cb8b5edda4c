/*
 * Watches the clipboard in a background service and, for each new clip containing ".musical.ly/",
 * starts the Core activity in a fresh task with the text as "postID". onCreate registers the
 * listener and stores its removal in release, which onDestroy calls.
 */
package ng.canon.musically.Radio

import android.app.Service
import android.content.ClipboardManager
import android.content.Intent
import android.os.IBinder
import ng.canon.musically.Intel.Core

class Channels : Service(){

    override fun onBind(intent: Intent): IBinder? {
        throw UnsupportedOperationException("Not yet implemented")
    }

    override fun onCreate() {
        listen()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY lets the system recreate the service after it is killed; onStartCommand may
        // then get a null intent, which is ignored.
        return START_STICKY
    }

    override fun onDestroy() {
        release()
    }

    /**
     * Holds every clip already launched, so copying the same link again while the service lives
     * opens nothing.
     */
    val clipBox = ArrayList<String>()
    /**
     * Starts as a no-op until listen replaces it with the listener's removal.
     */
    var release = {}

    // Opens Core whenever a musical.ly link is copied to the clipboard
    fun listen(){
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.addPrimaryClipChangedListener(object : ClipboardManager.OnPrimaryClipChangedListener{

            override fun onPrimaryClipChanged() {
                // With no clip or item, toString on null yields "null", which fails the link
                // check.
                val clip = clipboard.primaryClip?.getItemAt(0)?.text.toString()
                if (clip.contains(".musical.ly/") && !clipBox.contains(clip)){
                    val intent = Intent(this@Channels, Core::class.java)
                    intent.putExtra("postID", clip)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                    clipBox.add(clip)
                }
            }
        }.also { release = { clipboard.removePrimaryClipChangedListener(it) } })
    }
}
