/*
 * Reads a table laid out inside a ByteBuffer, where the int at the table position holds a signed
 * distance back to its vtable and the vtable's first short is the vtable's length. getShortField
 * returns the short at the given byte offset in the vtable, or 0 past its end.
 */
package app.rentatia;

import java.nio.ByteBuffer;

public class BufferTable {
    public int pos;
    public ByteBuffer bb;
    public int vtablePos;
    public int vtableLength;

    public BufferTable() {
        if (LoggerFactoryImpl.instance == null) {
            LoggerFactoryImpl.instance = new LoggerFactoryImpl();
        }
    }

    public final int getShortField(int index) {
        return index < vtableLength ? bb.getShort(vtablePos + index) : 0;
    }

    public final void init(int i, ByteBuffer byteBuffer) {
        this.bb = byteBuffer;
        if (byteBuffer != null) {
            this.pos = i;
            // Example: pos 40 with the int 12 stored there gives vtablePos 28.
            this.vtablePos = i - byteBuffer.getInt(i);
            this.vtableLength = this.bb.getShort(this.vtablePos);
            return;
        }
        this.pos = 0;
        this.vtablePos = 0;
        this.vtableLength = 0;
    }
}
