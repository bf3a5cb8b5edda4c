/*
 * Robolectric test that Core starts Channels and that, while the service runs, copying one link
 * twice opens exactly one activity whose postID extra is the whole copied text.
 */
package ng.canon.musically.Radio

import android.content.ClipboardManager
import ng.canon.musically.Intel.Core
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class ChannelsTest {

    @Test
    fun copiedLinkOpensCoreOnce() {
        val app = RuntimeEnvironment.getApplication()
        val shadow = Shadows.shadowOf(app)
        Robolectric.buildActivity(Core::class.java).create()
        assertEquals(Channels::class.java.name, shadow.nextStartedService.component!!.className)
        val service = Robolectric.buildService(Channels::class.java).create().startCommand(0, 1)
        val clipboard = app.getSystemService(ClipboardManager::class.java)!!
        val link = "see vm.musical.ly/1"
        // The second identical copy must not open a second activity.
        repeat(2) { clipboard.text = link }
        clipboard.clearPrimaryClip()
        service.destroy()
        // Copied after the service is destroyed, so no further activity is expected.
        clipboard.text = link + 2
        assertEquals(link, shadow.nextStartedActivity.getStringExtra("postID"))
        assertNull(shadow.nextStartedActivity)
    }
}
