/*
 * Adapts an Android Parcel to VersionedParcel's field format. Each field is framed as a length
 * int, then a field-id int, then its payload, and the length counts from the frame start, header
 * included. setOutputField opens a frame with a placeholder and closeField patches in the real
 * length. readField walks frames forward from readPos, jumping by each stored length, until it
 * meets the wanted id or reaches endPos. The primitive read and write calls pass straight through
 * to the Parcel, so a reader must issue the same sequence of calls as the writer did inside each
 * field.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.versionedparcelable.VersionedParcel;

import app.library.details.InsetPaddingListener;

import java.lang.reflect.Method;

public final class ParcelAdapter extends VersionedParcel {
    public final Parcel parcel;
    public final int startPos;
    public final int endPos;
    /**
     * Byte position where the next unscanned frame begins. readField moves it forward, and it
     * never goes past a frame it has read.
     */
    public int readPos;
    public final String prefix;
    /**
     * Maps each open field id to its frame's start position. Reusing an id overwrites the earlier
     * entry.
     */
    public final SparseIntArray offsets;
    public int currentFieldId;
    /**
     * Id of the frame whose header was read last. It persists between readField calls, so asking
     * again for the same id returns true without rescanning.
     */
    public int nextFieldId;


    public ParcelAdapter(Parcel parcel) {
        // Covers the Parcel from its current position to its data size, with an empty prefix and
        // new, empty caches.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new androidx.collection.ArrayMap<String, Method>(), new androidx.collection.ArrayMap<String, Method>(), new androidx.collection.ArrayMap<String, Class>());
    }

    public ParcelAdapter(Parcel parcel, int i, int i2, String str, androidx.collection.ArrayMap<String, Method> readCache, androidx.collection.ArrayMap<String, Method> writeCache, androidx.collection.ArrayMap<String, Class> classCache) {
        super(readCache, writeCache, classCache);
        this.offsets = new SparseIntArray();
        // -1 means no field is open, so closeField does nothing before the first call to setOutputField.
        this.currentFieldId = -1;
        this.nextFieldId = -1;
        this.parcel = parcel;
        this.startPos = i;
        this.endPos = i2;
        this.readPos = i;
        this.prefix = str;
    }

    @Override
    public final ParcelAdapter createSubParcel() {
        Parcel parcel = this.parcel;
        // The sub-parcel starts at the current position. Its end is the parent's endPos if the
        // parent has not scanned any frame yet, otherwise the parent's readPos, which is the start
        // of the frame after the current one, so the sub-parcel stays inside the current field.
        return new ParcelAdapter(parcel, parcel.dataPosition(), this.readPos == this.startPos ? this.endPos : this.readPos, InsetPaddingListener.joinTwo(new StringBuilder(), this.prefix, "  "), this.mReadCache, this.mWriteCache, this.mParcelizerCache);
    }

    @Override
    public final boolean readBoolean() {
        // Any non-zero int reads as true; writeBoolean only ever writes 1 or 0.
        return this.parcel.readInt() != 0;
    }

    @Override
    public final byte[] readByteArray() {
        Parcel parcel = this.parcel;
        int readInt = parcel.readInt();
        // A negative length reads as a null array, matching the -1 written by writeByteArray.
        if (readInt < 0) {
            return null;
        }
        byte[] bArr = new byte[readInt];
        parcel.readByteArray(bArr);
        return bArr;
    }

    @Override
    public final CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
    }

    @Override
    public final boolean readField(int i) {
        while (true) {
            int i2 = this.readPos;
            if (i2 >= this.endPos) {
                return this.nextFieldId == i;
            } else if (this.nextFieldId == i) {
                return true;
            } else {
                if (String.valueOf(this.nextFieldId).compareTo(String.valueOf(i)) > 0) {
                    return false;
                }
                this.parcel.setDataPosition(i2);
                // After the length and the id are read, the Parcel sits at the payload start, so a
                // true return leaves it ready for the field's values. Example: a frame at 100 with
                // length 12 holds one int payload and moves readPos to 112.
                int readInt = this.parcel.readInt();
                this.nextFieldId = this.parcel.readInt();
                this.readPos += readInt;
            }
        }
    }

    @Override
    public final int readInt() {
        return this.parcel.readInt();
    }

    @Override
    public final <T extends Parcelable> T readParcelable() {
        // Uses this class's loader, so the Parcelable's class must be reachable from it.
        return (T) this.parcel.readParcelable(ParcelAdapter.class.getClassLoader());
    }

    @Override
    public final String readString() {
        return this.parcel.readString();
    }

    @Override
    public final void setOutputField(int i) {
        // Closes the previous field first, then writes a 0 placeholder that closeField later
        // patches.
        closeField();
        this.currentFieldId = i;
        this.offsets.put(i, this.parcel.dataPosition());
        writeInt(0);
        writeInt(i);
    }

    @Override
    public final void writeBoolean(boolean z) {
        this.parcel.writeInt(z ? 1 : 0);
    }

    @Override
    public final void writeByteArray(byte[] bArr) {
        Parcel parcel = this.parcel;
        if (bArr != null) {
            parcel.writeInt(bArr.length);
            parcel.writeByteArray(bArr);
            return;
        }
        parcel.writeInt(-1);
    }

    @Override
    public final void writeCharSequence(CharSequence charSequence) {
        TextUtils.writeToParcel(charSequence, this.parcel, 0);
    }

    @Override
    public final void writeInt(int i) {
        this.parcel.writeInt(i);
    }

    @Override
    public final void writeParcelable(Parcelable parcelable) {
        this.parcel.writeParcelable(parcelable, 0);
    }

    @Override
    public final void writeString(String str) {
        this.parcel.writeString(str);
    }

    // Writes the length of the field that is currently open at its recorded start offset.
    @Override
    public final void closeField() {
        int i = this.currentFieldId;
        if (i >= 0) {
            int i2 = this.offsets.get(i);
            Parcel parcel = this.parcel;
            int dataPosition = parcel.dataPosition();
            parcel.setDataPosition(i2);
            // The length runs from the frame start to the current position, so it includes the 8
            // header bytes. Restoring the position afterwards lets later writes append instead of
            // overwriting.
            parcel.writeInt(dataPosition - i2);
            parcel.setDataPosition(dataPosition);
        }
    }

    @Override
    public final void writeByteArray(byte[] bArr, int offset, int len) {
        Parcel parcel = this.parcel;
        if (bArr != null) {
            parcel.writeInt(bArr.length);
            parcel.writeByteArray(bArr, offset, len);
            return;
        }
        parcel.writeInt(-1);
    }

    @Override
    public final void writeLong(long l) {
        this.parcel.writeLong(l);
    }

    @Override
    public final void writeFloat(float f) {
        this.parcel.writeFloat(f);
    }

    @Override
    public final void writeDouble(double d) {
        this.parcel.writeDouble(d);
    }

    @Override
    public final void writeStrongBinder(android.os.IBinder binder) {
        this.parcel.writeStrongBinder(binder);
    }

    @Override
    public final void writeStrongInterface(android.os.IInterface iface) {
        this.parcel.writeStrongInterface(iface);
    }

    @Override
    public final void writeBundle(android.os.Bundle bundle) {
        this.parcel.writeBundle(bundle);
    }

    @Override
    public final long readLong() {
        return this.parcel.readLong();
    }

    @Override
    public final float readFloat() {
        return this.parcel.readFloat();
    }

    @Override
    public final double readDouble() {
        return this.parcel.readDouble();
    }

    @Override
    public final android.os.IBinder readStrongBinder() {
        return this.parcel.readStrongBinder();
    }

    @Override
    public final android.os.Bundle readBundle() {
        return this.parcel.readBundle(getClass().getClassLoader());
    }
}
