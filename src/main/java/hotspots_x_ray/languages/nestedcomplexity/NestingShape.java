package hotspots_x_ray.languages.nestedcomplexity;

/** A nested block: its lines of code, nesting depth and first line. */
public record NestingShape(int linesOfCode, int depth, int startLine) {}
