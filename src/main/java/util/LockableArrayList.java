/*
 * ArrayList whose overridden mutators each call the subclass's checkWritable before delegating to
 * ArrayList, so a subclass can refuse a write by throwing there. The overrides are final, so a
 * subclass cannot skip the check for these methods.
 */
package util;

import java.util.ArrayList;
import java.util.Collection;

public abstract class LockableArrayList<E> extends ArrayList<E> {
    // Invoked before every modification of the list.
    public abstract void checkWritable();

    @Override
    public final boolean add(E e) {
        // If checkWritable throws, super is never reached and the list stays unchanged.
        checkWritable();
        return super.add(e);
    }

    @Override
    public final boolean addAll(Collection<? extends E> collection) {
        checkWritable();
        return super.addAll(collection);
    }

    @Override
    public final void clear() {
        // The check runs even when the list is already empty.
        checkWritable();
        super.clear();
    }

    @Override
    public final E remove(int i) {
        checkWritable();
        return super.remove(i);
    }

    @Override
    public final boolean removeAll(Collection<?> collection) {
        checkWritable();
        return super.removeAll(collection);
    }

    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        checkWritable();
        // removeRange is protected in ArrayList and widened to public here, still behind the same
        // check.
        super.removeRange(fromIndex, toIndex);
    }

    @Override
    public final boolean retainAll(Collection<?> collection) {
        checkWritable();
        return super.retainAll(collection);
    }

    @Override
    public final E set(int i, E e) {
        checkWritable();
        return super.set(i, e);
    }

    @Override
    public final void add(int i, E e) {
        checkWritable();
        super.add(i, e);
    }

    @Override
    public final boolean addAll(int i, Collection<? extends E> collection) {
        checkWritable();
        return super.addAll(i, collection);
    }

    @Override
    public final boolean remove(Object obj) {
        // This overload removes by element, unlike remove(int), which removes by index; both are
        // checked.
        checkWritable();
        return super.remove(obj);
    }
}
