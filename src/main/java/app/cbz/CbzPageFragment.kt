/*
 * Shows one page image from a comic archive. onCreateView reads the archive path and entry name
 * from the fragment arguments and opens the archive as a ZipFile. It unpacks the named entry into
 * a byte array, closes the archive, and decodes the bytes into a bitmap for the layout's image
 * view. An IOException while opening or unpacking is rethrown as ZipException, so the view
 * creation fails instead of showing an empty page.
 */
package app.cbz

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment

import org.zeroturnaround.zip.ZipUtil

import com.telvatix.elibrary.android.R

import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.util.zip.ZipFile

import org.zeroturnaround.zip.ZipException

class CbzPageFragment : Fragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val rootView = inflater.inflate(R.layout.viewpager_fragment_cbz, container, false)
        val imageView = rootView.findViewById<ImageView>(R.id.imageView)

        // Arguments must be set with the "publication" and "resource" keys; `!!` throws if the
        // fragment has no arguments bundle at all.
        val path = arguments!!.getString("publication")
        val file = File(path)
        val str = arguments!!.getString("resource")
        val resource = str

        val zipFile = try {
            ZipFile(file)
        } catch (e: IOException) {
            throw ZipException(e)
        }
        val entry = try {
            ZipUtil.unpackEntry(zipFile, resource)
        } catch (e: IOException) {
            throw ZipException(e)
        } finally {
            try {
                zipFile.close()
            } catch (e: IOException) {
                // failures while closing are ignored
            }
        }

        // With a null entry the image view keeps whatever the layout gives it.
        if (entry != null) {
            val bAr = convertToInputStream(entry)
            val bitMap = BitmapFactory.decodeStream(bAr)
            imageView.setImageBitmap(bitMap)
        }

        return rootView
    }

    private fun convertToInputStream(inputByteArray: ByteArray): ByteArrayInputStream {
        return ByteArrayInputStream(inputByteArray)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
