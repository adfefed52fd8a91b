package hotspots_x_ray.languages.nestedcomplexity;

/** A condition with more than one boolean operator; branches are its operands. */
public record ComplexConditional(int startLine, int endLine, int branches) {}
