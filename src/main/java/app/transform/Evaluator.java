/*
 * Single-method contract that evaluates any object to an EvaluationResult.
 */
package app.transform;

public interface Evaluator<R> {
    EvaluationResult evaluate(Object data);
}
