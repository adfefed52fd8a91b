;; Builds the class-design findings for one module: Brain Class, too many functions, and an
;; oversized file. Each candidate pairs a predicate over the thresholds `ths` and the measured
;; `details` with a finding map. That map merges title, category and indication with the `:where`,
;; `:description` and `:fix` produced by a describe function. `report-class-design-issues` hands
;; these pairs to the guard helper, which decides what gets reported. A `describe` method also
;; renders stand-alone lines-of-code penalties using the same file-size wording.
(ns hotspots-x-ray.recommendations.code-health.descriptions.class-size-issues
  (:require [hotspots-x-ray.recommendations.code-health.descriptions.cohesion-report :as cohesion-report]
            [hotspots-x-ray.recommendations.code-health.descriptions.delta-description-multi-protocol :refer [describe]]
            [hotspots-x-ray.recommendations.code-health.descriptions.guards :as guard]
            [hotspots-x-ray.recommendations.code-health.descriptions.shared-vocabulary :as vocabulary]
            [hotspots-x-ray.recommendations.code-health.penalty-types :as penalty-types]
            [hotspots-x-ray.recommendations.code-health.rules :as rules]
            [hotspots-x-ray.recommendations.code-health.specific-scores.function-rules :as function-rules]))

;; Holds only when all three checks pass: a Brain Method exists, the file is growing too large, and
;; the module has many functions.
(defn- brain-class? [ths details]
  (and (function-rules/brain-method-exists? ths details)
    (rules/file-growing-too-large? ths details)
    (rules/many-functions-in-large-module? ths details)))

(def ^:private general-brain-class-refactoring
  (str "Look for opportunities to modularize the design. This is done by "
    "identifying groups of functions that represent different responsibilities and/or operate "
    "on different data. "
    "Once you have identified the different responsibilities, then use refactorings "
    "like [EXTRACT CLASS](https://refactoring.com/catalog/extractClass.html)."))

;; When cohesion is low or potentially low, the advice points at the separate cohesion finding
;; instead of the generic extract-class advice. Fixing cohesion tends to split the module anyway.
(defn- brain-class-refactoring [ths details]
  (cond
    (or (cohesion-report/low-cohesion? ths details)
      (cohesion-report/potentially-low-cohesion? ths details))
    (str "We notice that the class has Low Cohesion. Act on that finding, which is reported "
      "separately in this code review. Improving the cohesion will help you mitigate the "
      "Brain Class issue too.")

    :else general-brain-class-refactoring))

(def ^:private short-brain-class-description
  (str "A Brain Class is a module that does too many things and has too many responsibilities. "
    "The problem manifests itself in a large module with many lines of code, many functions, and at "
    "least one Brain Method (often more). "
    "This design issue is also known as a God Class or The Blob."))

;; The text asserts that a Brain Method exists, so it only reads correctly when paired with
;; `brain-class?`. The function count is taken from `:n-functions` in details.
(defn- describe-brain-class [ths details]
  {:where         vocabulary/class-design
   :description   (str short-brain-class-description
                    " "
                    "Brain Classes are problematic since changes become more complex over time, "
                    "harder to test, and challenging to refactor."
                    "\n\n"
                    "This module seems to have grown into a Brain Class by accumulating an excessive amount of behavior, "
                    "with both a Brain Method and "(:n-functions details)" functions overall.")
   :fix (brain-class-refactoring ths details)})

(defn- describe-modularity-issue [ths details]
  {:where vocabulary/class-design
   :description (str "This module has a total of " (:n-functions details) " functions, which put it at risk of evolving into a Brain Class. "
                  "Brain Classes are problematic since changes become more complex over time, "
                  "harder to test, and challenging to refactor. "
                  "Act now to prevent future maintenance issues.")
   :fix (brain-class-refactoring ths details)})

;; The number is interpolated as given. The `describe` method below may pass the placeholder
;; "<unknown>" instead of a count.
(defn- file-size-issue-description [lines-of-code]
  (str "This module has " lines-of-code " lines of code (comments stripped away). "
    "This puts the module at risk of evolving into a Brain Class. "
    "Brain Classes are problematic since changes become more complex over time, "
    "harder to test, and challenging to refactor. "
    "Act now to prevent future maintenance issues."))

(defn- describe-file-size-issue [ths details]
  {:where vocabulary/class-design
   :description (file-size-issue-description (:active-code-size details))
   :fix (brain-class-refactoring ths details)})

;; Returns nil when cohesion is computed for this file, equals 1, and no complex function exists.
;; Such a module counts as cohesive and simple, so its size alone is not flagged. Otherwise it
;; returns the result of the growing-too-large rule. For example, a large file with cohesion 1 and
;; no complex function yields nil, while the same file with cohesion 2 is judged on size.
(defn- file-size-issue? [file-name ths {:keys [cohesion active-code-size] :as stats}]
  (when-not (and
              (rules/should-calculate-cohesion? ths active-code-size file-name)
              (= 1 cohesion)
              (not (function-rules/complex-function-exists? ths stats)))
    (rules/file-growing-too-large? ths stats)))

(defn report-class-design-issues
  "This is just an indication that doesn't add to the overall score directly, although some of the underlaying
   metrics contribute to the score (Brain Method, Large File, etc)."
  [file-name ths details]
  ;; Every finding map is built eagerly here, before any predicate runs. The describe functions are
  ;; therefore called even for findings that end up not reported. The order of the pairs runs from
  ;; most to least severe.
  (let [possible-interpretations [ [(partial brain-class? ths details)
                                    (merge {:title penalty-types/brain-class
                                            :category penalty-types/brain-class
                                            :indication vocabulary/indication-problem}
                                      (describe-brain-class ths details))]

                                   [(partial rules/many-functions-in-large-module? ths details)
                                    (merge {:title penalty-types/class-with-modularity-issue
                                            :category penalty-types/functions-in-single-module
                                            :indication vocabulary/indication-warning}
                                      (describe-modularity-issue ths details))]

                                   [(partial file-size-issue? file-name ths details)
                                    (merge {:title penalty-types/file-size-issue
                                            :category penalty-types/loc-in-single-file
                                            :indication vocabulary/indication-warning}
                                      (describe-file-size-issue ths details))] ] ]

    (guard/report-matching-condition possible-interpretations)))

;; Renders a lines-of-code penalty on its own, taking the line count from `:value`. It falls back
;; to "<unknown>" when the key is absent. The fix is always the general modularization advice,
;; since no thresholds are available here to check cohesion.
(defmethod describe penalty-types/loc-in-single-file
  [{:keys [value] :or {value "<unknown>"}}]
  {:description (file-size-issue-description value)
   :fix general-brain-class-refactoring})
