/*
 * Finds the elements under a root that an evaluator accepts. collect walks the tree with a
 * CollectingVisitor, which tests each Element node it visits against the evaluator, with the root
 * as context. Matches are appended in the order the traverser calls visit.
 */
package query;

import app.util.text.Traverser;
import dom.Element;
import dom.Node;

public final class ElementQuery {
    public static final class CollectingVisitor implements NodeVisitor {
        public final ElementList matches;
        public final Element root;
        public final Evaluator evaluator;

        public CollectingVisitor(Element element, ElementList elementList, Evaluator evaluator) {
            this.root = element;
            this.matches = elementList;
            this.evaluator = evaluator;
        }

        /**
         * Nothing happens on entry; matching is done only in visit.
         */
        @Override // query.NodeVisitor
        public final void onEnter(Node node, int i) {
        }

        @Override // query.NodeVisitor
        public final void visit(Node node, int i) {
            // Nodes that are not Elements are skipped.
            if (node instanceof Element) {
                Element element = (Element) node;
                if (this.evaluator.matches(this.root, element)) {
                    this.matches.add(element);
                }
            }
        }
    }

    public static ElementList collect(Element element, Evaluator evaluator) {
        // A new list is created for each call, so separate queries never share results.
        ElementList elementList = new ElementList(new java.util.ArrayList<>());
        Traverser.traverse(new CollectingVisitor(element, elementList, evaluator), element);
        return elementList;
    }
}
