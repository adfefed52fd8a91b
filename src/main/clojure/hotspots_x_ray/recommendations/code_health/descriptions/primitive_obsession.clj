;; Builds the Primitive Obsession warning: a description quoting the share of functions with
;; primitive arguments, plus fixed advice. report-primitive-obsession pairs the
;; rules/primitive-obsession? check on the thresholds and details with a finding that merges that
;; text with title, category and warning indication. The describe method builds the same text from
;; a stored value instead.
(ns hotspots-x-ray.recommendations.code-health.descriptions.primitive-obsession
  (:require [hotspots-x-ray.recommendations.code-health.rules :as rules]
            [hotspots-x-ray.recommendations.code-health.descriptions.delta-description-multi-protocol :refer [describe]]
            [hotspots-x-ray.recommendations.code-health.descriptions.shared-vocabulary :as vocabulary]
            [hotspots-x-ray.recommendations.code-health.descriptions.guards :as guard]
            [hotspots-x-ray.recommendations.code-health.penalty-types :as penalty-types]))

;; Scales a ratio to a whole percentage, e.g. 0.456 -> 45.6 -> 46.
(defn- ratio->percentage [r]
    (Math/round (float (* r 100))))

(defn- description [value]
    (str
        "Code that uses a high degree of built-in, primitives such as integers, strings, floats, lacks a domain "
        "language that encapsulates the validation and semantics of function arguments. "
        "Primitive Obsession has several consequences: "
        "1) In a statically typed language, the compiler will detect less erroneous assignments. "
        "2) Security impact since the possible value range of a variable/argument isn't retricted."
        "\n\n"
        "In this module, "
        ;; Non-numeric values, such as the "<unknown>" default from describe, are inserted
        ;; unchanged.
        (if (number? value)
            (ratio->percentage value)
             value)
        " % of "
        "all functions have primitive types as arguments."))

(def ^:private fix
    (str
        "Primitive Obsession indicates a missing domain language. "
        "Introduce data types that encapsulate the details and constraints of your domain. "
        "For example, instead of `int userId`, consider `User clicked`."))

;; Thresholds are unused here; the ratio comes only from the :fn-args of details.
(defn- describe-primitive-obsession
    [_ths
     details]
    {:where vocabulary/all-functions-in-a-file
     :description (description (rules/primitive-args-ratio-from (:fn-args details)))
     :fix fix})

(defn report-primitive-obsession
    [ths
     details]
    ;; Passes a single [predicate finding] pair, the predicate partially applied to the thresholds
    ;; and details.
    (guard/report-matching-condition
        [[(partial rules/primitive-obsession? ths details)
            (merge
                (describe-primitive-obsession ths details)
                {:title penalty-types/primitive-obsession
                :category penalty-types/primitive-obsession
                :indication vocabulary/indication-warning})]]))

;; A missing :value falls back to "<unknown>", so the text still reads as a sentence.
(defmethod describe penalty-types/primitive-obsession
    [{:keys [value]
      :or {value "<unknown>"}}]
    {:description (description value)
     :fix fix})
