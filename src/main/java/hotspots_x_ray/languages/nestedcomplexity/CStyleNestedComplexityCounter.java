/*
 * Tracks how deeply control statements nest while a parse-tree walk visits C-style code. Entering
 * a control statement raises a shared depth counter and records the statement's span as a
 * NestingShape, and leaving it lowers the counter. An if that sits directly in an else's body
 * belongs to that chain, so else-if ladders do not add depth. Conditions with more than one AND or
 * OR operator are recorded separately, and any preprocessor else is flagged. Callers read the
 * results through the accessors after the walk.
 */
package hotspots_x_ray.languages.nestedcomplexity;

import hotspots_x_ray.languages.generated.CStyleNestedComplexityBaseListener;
import hotspots_x_ray.languages.generated.CStyleNestedComplexityParser;
import java.util.ArrayList;
import java.util.List;
import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTree;
import org.antlr.v4.runtime.tree.TerminalNode;

/** Walks C-style code and measures the nesting of its control statements. */
public class CStyleNestedComplexityCounter extends CStyleNestedComplexityBaseListener {

    private int depth = 0;
    private int maxDepth = 0;
    private boolean preProcElse = false;
    private final List<NestingShape> shapes = new ArrayList<>();
    private final List<ComplexConditional> conditionals = new ArrayList<>();

    /**
     * True only for an if whose parent is a body owned by a control statement that has an else,
     * which is the if of an else-if. Both enter and exit test this, so depth changes stay paired.
     */
    private static boolean isElseIf(CStyleNestedComplexityParser.ControlContext ctx) {
        if (ctx.IF() == null || !(ctx.getParent() instanceof CStyleNestedComplexityParser.BodyContext)) {
            return false;
        }
        ParserRuleContext outer = ctx.getParent().getParent();
        return outer instanceof CStyleNestedComplexityParser.ControlContext c && c.ELSE() != null;
    }

    @Override
    public void enterControl(CStyleNestedComplexityParser.ControlContext ctx) {
        if (isElseIf(ctx)) {
            return;
        }
        // Depth is 1 for a top-level control statement, and maxDepth keeps the highest depth seen
        // across the whole walk.
        depth++;
        maxDepth = Math.max(maxDepth, depth);
        int start = ctx.getStart().getLine();
        shapes.add(new NestingShape(ctx.getStop().getLine() - start + 1, depth, start));
    }

    @Override
    public void exitControl(CStyleNestedComplexityParser.ControlContext ctx) {
        if (!isElseIf(ctx)) {
            depth--;
        }
    }

    @Override
    public void enterCondition(CStyleNestedComplexityParser.ConditionContext ctx) {
        int operators = countOperators(ctx);
        // One operator joins only two operands and is not recorded, while a condition with 2
        // AND/OR tokens is stored with 3 branches.
        if (operators > 1) {
            conditionals.add(new ComplexConditional(ctx.getStart().getLine(), ctx.getStop().getLine(), operators + 1));
        }
    }

    @Override
    public void enterPreproc(CStyleNestedComplexityParser.PreprocContext ctx) {
        // Sticky flag: once any directive with an else token is entered, it stays true.
        preProcElse |= !ctx.PRE_ELSE().isEmpty();
    }

    /**
     * Recurses down to the leaves and counts AND and OR tokens at any depth under the node,
     * including those inside nested subrules.
     */
    private static int countOperators(ParseTree tree) {
        if (tree instanceof TerminalNode t) {
            int type = t.getSymbol().getType();
            return type == CStyleNestedComplexityParser.AND || type == CStyleNestedComplexityParser.OR ? 1 : 0;
        }
        int count = 0;
        for (int i = 0; i < tree.getChildCount(); i++) {
            count += countOperators(tree.getChild(i));
        }
        return count;
    }

    /**
     * Deepest nesting in the whole input, or 0 if no control statement was entered.
     */
    public int complexityValue() {
        return maxDepth;
    }

    public List<NestingShape> shapes() {
        return shapes;
    }

    public List<ComplexConditional> complexConditionals() {
        return conditionals;
    }

    public boolean hasPreProcElseBlock() {
        return preProcElse;
    }
}
