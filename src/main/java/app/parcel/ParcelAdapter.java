package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.versionedparcelable.VersionedParcel;

import app.library.details.InsetPaddingListener;

import java.lang.reflect.Method;

/**
 * Each field is written as a length int, then its id int, then the payload. The length counts from
 * the start of that header.
 */
public final class ParcelAdapter extends VersionedParcel {
    public final Parcel parcel;
    public final int startPos;
    public final int endPos;
    public int readPos;
    public final String prefix;
    public final SparseIntArray offsets;
    public int currentFieldId;
    public int nextFieldId;


    public ParcelAdapter(Parcel parcel) {
        // Spans from the current parcel position to the end of its data.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new androidx.collection.ArrayMap<String, Method>(), new androidx.collection.ArrayMap<String, Method>(), new androidx.collection.ArrayMap<String, Class>());
    }

    public ParcelAdapter(Parcel parcel, int i, int i2, String str, androidx.collection.ArrayMap<String, Method> readCache, androidx.collection.ArrayMap<String, Method> writeCache, androidx.collection.ArrayMap<String, Class> classCache) {
        super(readCache, writeCache, classCache);
        this.offsets = new SparseIntArray();
        // -1 means no field is open, so writeFieldLength does nothing before the first call to o.
        this.currentFieldId = -1;
        this.nextFieldId = -1;
        this.parcel = parcel;
        this.startPos = i;
        this.endPos = i2;
        this.readPos = i;
        this.prefix = str;
    }

    @Override
    public final ParcelAdapter a() {
        Parcel parcel = this.parcel;
        return new ParcelAdapter(parcel, parcel.dataPosition(), this.readPos == this.startPos ? this.endPos : this.readPos, InsetPaddingListener.joinTwo(new StringBuilder(), this.prefix, "  "), this.a, this.b, this.c);
    }

    @Override
    public final boolean e() {
        return this.parcel.readInt() != 0;
    }

    @Override
    public final byte[] f() {
        Parcel parcel = this.parcel;
        int readInt = parcel.readInt();
        // A negative length reads as a null array, matching the -1 written by q.
        if (readInt < 0) {
            return null;
        }
        byte[] bArr = new byte[readInt];
        parcel.readByteArray(bArr);
        return bArr;
    }

    @Override
    public final CharSequence g() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
    }

    /**
     * Walks forward field by field until id i is found. It gives up once the last id read sorts
     * after i as decimal text, where "10" sorts before "9".
     */
    @Override
    public final boolean h(int i) {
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
                // readPos must point at a field header; adding that field's length jumps to the
                // next header.
                this.parcel.setDataPosition(i2);
                int readInt = this.parcel.readInt();
                this.nextFieldId = this.parcel.readInt();
                this.readPos += readInt;
            }
        }
    }

    @Override
    public final int i() {
        return this.parcel.readInt();
    }

    @Override
    public final <T extends Parcelable> T k() {
        return (T) this.parcel.readParcelable(ParcelAdapter.class.getClassLoader());
    }

    @Override
    public final String m() {
        return this.parcel.readString();
    }

    @Override
    public final void o(int i) {
        // Closes the previous field first, then writes a 0 placeholder that writeFieldLength later
        // patches.
        writeFieldLength();
        this.currentFieldId = i;
        this.offsets.put(i, this.parcel.dataPosition());
        s(0);
        s(i);
    }

    @Override
    public final void p(boolean z) {
        this.parcel.writeInt(z ? 1 : 0);
    }

    @Override
    public final void q(byte[] bArr) {
        Parcel parcel = this.parcel;
        if (bArr != null) {
            parcel.writeInt(bArr.length);
            parcel.writeByteArray(bArr);
            return;
        }
        parcel.writeInt(-1);
    }

    @Override
    public final void r(CharSequence charSequence) {
        TextUtils.writeToParcel(charSequence, this.parcel, 0);
    }

    @Override
    public final void s(int i) {
        this.parcel.writeInt(i);
    }

    @Override
    public final void u(Parcelable parcelable) {
        this.parcel.writeParcelable(parcelable, 0);
    }

    @Override
    public final void v(String str) {
        this.parcel.writeString(str);
    }

    // Writes the length of the field that is currently open at its recorded start offset.
    public final void writeFieldLength() {
        int i = this.currentFieldId;
        if (i >= 0) {
            int i2 = this.offsets.get(i);
            Parcel parcel = this.parcel;
            int dataPosition = parcel.dataPosition();
            parcel.setDataPosition(i2);
            // A field starting at 40 with data ending at 60 stores 20, header included.
            parcel.writeInt(dataPosition - i2);
            parcel.setDataPosition(dataPosition);
        }
    }
}
