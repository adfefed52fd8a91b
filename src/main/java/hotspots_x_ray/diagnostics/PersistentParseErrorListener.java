/*
 * Records each syntax error that ANTLR reports to this listener as a line, column and message, so
 * callers can read all of them after a parse finishes.
 */
package hotspots_x_ray.diagnostics;

import java.util.ArrayList;
import java.util.List;
import org.antlr.v4.runtime.BaseErrorListener;
import org.antlr.v4.runtime.RecognitionException;
import org.antlr.v4.runtime.Recognizer;

/** An ANTLR error listener that keeps every syntax error it is told of. */
public class PersistentParseErrorListener extends BaseErrorListener {

    public record ParseError(int line, int position, String message) {}

    private final List<ParseError> errors = new ArrayList<>();

    @Override
    public void syntaxError(Recognizer<?, ?> recognizer, Object offendingSymbol, int line,
                            int charPositionInLine, String msg, RecognitionException e) {
        errors.add(new ParseError(line, charPositionInLine, msg));
    }

    /**
     * Returns the live list, not a copy, so later reports keep appending to it and callers can
     * change it.
     */
    public List<ParseError> errors() {
        return errors;
    }
}
