/*
 * Measures the nesting of Python compound statements for each function and for the whole module
 * during a parse-tree walk. A stack of frames holds one frame for each enclosing def, with the
 * module frame at the bottom. Control statements change only the top frame's depth, so nesting
 * restarts at every def. Each nested block and complex condition found inside a function is also
 * copied to the module frame, so the module lists cover the whole file. When the walk leaves a
 * def, its frame is popped and stored under the function's name.
 */
package hotspots_x_ray.languages.nestedcomplexity;

import hotspots_x_ray.languages.generated.Python3BaseListener;
import hotspots_x_ray.languages.generated.Python3Parser;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Walks Python code and measures the nesting of the compound statements in each function. */
public class PythonNestedComplexityCounter extends Python3BaseListener {

    /** The nesting of one function: its deepest level, nested blocks and complex conditions. */
    public record FunctionComplexity(int depth, List<NestingShape> shapes, List<ComplexConditional> conditionals) {}

    /**
     * Per-scope counters: depth is the current nesting inside this scope, and maxDepth is the
     * deepest level it reached.
     */
    private static final class Frame {
        final String name;
        int depth = 0;
        int maxDepth = 0;
        final List<NestingShape> shapes = new ArrayList<>();
        final List<ComplexConditional> conditionals = new ArrayList<>();

        Frame(String name) {
            this.name = name;
        }
    }

    private final Deque<Frame> frames = new ArrayDeque<>();
    /**
     * Pushed in the constructor beneath every function frame, and its lists also gather the shapes
     * and conditions of all functions.
     */
    private final Frame module = new Frame("");
    /**
     * Keyed by function name, so a later def with the same name replaces the earlier entry.
     */
    private final Map<String, FunctionComplexity> functions = new HashMap<>();

    public PythonNestedComplexityCounter() {
        frames.push(module);
    }

    @Override
    public void enterFuncdef(Python3Parser.FuncdefContext ctx) {
        // A nested def gets its own frame, so its statements count toward its own lists and the
        // module's but not toward the enclosing function's.
        frames.push(new Frame(ctx.NAME().getText()));
    }

    @Override
    public void exitFuncdef(Python3Parser.FuncdefContext ctx) {
        Frame f = frames.pop();
        // Stores the frame's own lists, not copies.
        functions.put(f.name, new FunctionComplexity(f.maxDepth, f.shapes, f.conditionals));
    }

    @Override
    public void enterControl_stmt(Python3Parser.Control_stmtContext ctx) {
        Frame f = frames.peek();
        f.depth++;
        f.maxDepth = Math.max(f.maxDepth, f.depth);
        int start = ctx.getStart().getLine();
        NestingShape shape = new NestingShape(ctx.getStop().getLine() - start + 1, f.depth, start);
        f.shapes.add(shape);
        // Skipped at module level, so a top-level statement is not added to the module lists
        // twice.
        if (f != module) {
            module.shapes.add(shape);
        }
        int operators = 0;
        // Checks only the first token of each header part, so an AND or OR counts only where it
        // starts a part.
        for (Python3Parser.Header_partContext part : ctx.test().header_part()) {
            int type = part.getStart().getType();
            operators += type == Python3Parser.AND || type == Python3Parser.OR ? 1 : 0;
        }
        if (operators > 1) {
            // The span runs from the statement's first line to the test's last line, so it covers
            // the condition and not the body.
            ComplexConditional c = new ComplexConditional(start, ctx.test().getStop().getLine(), operators + 1);
            f.conditionals.add(c);
            if (f != module) {
                module.conditionals.add(c);
            }
        }
    }

    @Override
    public void exitControl_stmt(Python3Parser.Control_stmtContext ctx) {
        // Undoes the increment made on entry, on the same top frame, because frames change only at
        // def boundaries.
        frames.peek().depth--;
    }

    public Map<String, FunctionComplexity> functionsWithDepth() {
        return functions;
    }

    public List<NestingShape> shapes() {
        return module.shapes;
    }

    public List<ComplexConditional> complexConditionals() {
        return module.conditionals;
    }
}
