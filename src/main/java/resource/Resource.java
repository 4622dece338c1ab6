package resource;

/**
 * A decoded, transformed or encoded resource holding a value of type Z.
 */
public interface Resource<Z> {
}
