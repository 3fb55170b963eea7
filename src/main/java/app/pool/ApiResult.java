package app.pool;

/** The pool state of a pooled object: told when the object goes into its pool and comes out. */
public interface ApiResult {
    void setRecycled(boolean recycled);
}
