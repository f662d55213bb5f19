/*
 * A list of elements with a clone that copies each element and a rendering that separates elements
 * with newlines.
 */
package query;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import dom.Element;
import dom.Node;
import util.StringUtils;

public final class ElementList extends ArrayList<Element> {
    public ElementList(List<Element> list) {
        super(list);
    }

    @Override // java.util.ArrayList
    public final Object clone() {
        // Each element is replaced by its copy() result rather than shared, and the clone is an
        // ElementList rather than a plain ArrayList.
        ElementList elementList = new ElementList(new ArrayList<>(size()));
        Iterator<Element> it = iterator();
        while (it.hasNext()) {
            elementList.add(it.next().copy());
        }
        return elementList;
    }

    @Override // java.util.AbstractCollection, java.lang.Object
    public final String toString() {
        StringBuilder builder = StringUtils.newBuilder();
        Iterator<Element> it = iterator();
        while (it.hasNext()) {
            Node next = it.next();
            // A newline goes before each item except when nothing has been written yet, so two
            // elements render as "a\nb" with no trailing newline. If the first element renders as
            // nothing, no separator is placed before the next one.
            if (builder.length() != 0) {
                builder.append("\n");
            }
            builder.append(next.render());
        }
        return StringUtils.builderToString(builder);
    }
}
