/*
 * Combines child evaluators into one. AllEvaluator matches only when every child matches, and
 * AnyEvaluator matches when at least one does. Both loop up to count rather than the list size, so
 * count must be refreshed whenever children change. matches passes both elements unchanged to each
 * child, and toString joins the children's strings with no separator.
 */
package query;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dom.Element;
import util.StringUtils;

public abstract class CompositeEvaluator extends Evaluator {
    /**
     * Shared child list; iteration stops at count, so entries added later without updating count
     * are skipped.
     */
    public final ArrayList<Evaluator> children = new ArrayList<>();
    public int count = 0;

    public static final class AllEvaluator extends CompositeEvaluator {
        public AllEvaluator(List list) {
            this.children.addAll(list);
            // Syncs count with the list so that matches visits every child.
            this.count = this.children.size();
        }

        @Override // query.Evaluator
        public final boolean matches(Element element, Element element2) {
            // Returns false at the first child that fails; with no children the loop never runs
            // and the result is true.
            for (int i = 0; i < this.count; i++) {
                if (!this.children.get(i).matches(element, element2)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public final String toString() {
            return StringUtils.join(this.children, "");
        }

        public AllEvaluator(Evaluator... evaluatorArr) {
            this((List) Arrays.asList(evaluatorArr));
        }
    }

    public static final class AnyEvaluator extends CompositeEvaluator {
        public AnyEvaluator(Evaluator... evaluatorArr) {
            super();
            List asList = Arrays.asList(evaluatorArr);
            if (this.count > 1) {
                this.children.add(new AllEvaluator((List) asList));
            } else {
                this.children.addAll(asList);
            }
            this.count = this.children.size();
        }

        @Override // query.Evaluator
        public final boolean matches(Element element, Element element2) {
            // Returns true at the first child that matches; with no children the result is false.
            for (int i = 0; i < this.count; i++) {
                if (this.children.get(i).matches(element, element2)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public final String toString() {
            return StringUtils.join(this.children, "");
        }

        /**
         * Leaves children empty and count at 0, so matches returns false until children are added
         * and count is updated.
         */
        public AnyEvaluator() {
        }
    }
}
