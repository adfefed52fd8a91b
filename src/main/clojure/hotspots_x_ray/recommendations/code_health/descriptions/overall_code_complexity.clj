;; Builds the overall code complexity finding for a file from its cyclomatic complexity figures
;; (cc-mean, cc-total, function count, complex functions). interpret-complexity pairs three
;; predicate thunks with ready-made result maps and hands them to guard/report-matching-condition.
;; A low-complexity result carries a good indication and fixed text. The two warning results share
;; describe-high-complexity, which lists the worst functions and picks fix advice from other smell
;; checks or from the language style. A describe method for p/overall-code-complexity builds the
;; description and fix from the file name alone.
(ns hotspots-x-ray.recommendations.code-health.descriptions.overall-code-complexity
  (:require [hotspots-x-ray.recommendations.code-health.descriptions.shared-vocabulary :as vocabulary]
            [hotspots-x-ray.recommendations.code-health.smells.bumpy-road :as bumpy-road]
            [hotspots-x-ray.recommendations.code-health.rules :as rules]
            [hotspots-x-ray.recommendations.code-health.specific-scores.function-rules :as function-rules]
            [hotspots-x-ray.recommendations.code-health.descriptions.guards :as guard]
            [hotspots-x-ray.recommendations.code-health.supported-languages :as supported-languages]
            [hotspots-x-ray.recommendations.code-health.descriptions.complex-methods :as complex-methods]
            [hotspots-x-ray.recommendations.code-health.descriptions.delta-description-multi-protocol :refer [describe]]
            [hotspots-x-ray.recommendations.code-health.descriptions.formatting :as formatting]
            [hotspots-x-ray.recommendations.code-health.penalty-types :as p]))

;; Used twice: as the opening of the long description and as :short-description in both the low and
;; the high results.
(def ^:private short-description
  (str "Overall Code Complexity is measured by the mean cyclomatic complexity across all functions in the file. "
       "The lower the number, the better."))
(def ^:private overall-complexity-description
  (str short-description "\n\n"
       "Cyclomatic complexity is a function level metric that measures the number of logical branches (if-else, loops, etc.). "
       "Cyclomatic complexity is a rough complexity measure, but useful as a way of estimating the minimum number of unit tests you would need. "
       "As such, prefer functions with low cyclomatic complexity (2-3 branches)."))

;; The details are ignored, so every low-complexity result carries the same location, text and fix.
(defn- describe-low-complexity [_cc-details]
  {:where       vocabulary/all-functions-in-a-file
   :description overall-complexity-description
   :short-description short-description
   :fix         "Continue to keep the overall complexity low."})

;; Dispatches on the :style key of the language metadata map; any style other than the three below
;; falls to :default.
(defmulti recommend-encapsulation-for :style)

(defmethod recommend-encapsulation-for supported-languages/procedural [language-metadata]
  (str "Encapsulate the Details: inspect the code and see if it seems to do more than one thing. If yes, then "
       "consider the [EXTRACT FUNCTION](https://refactoring.com/catalog/extractFunction.html) refactoring."))

(defmethod recommend-encapsulation-for supported-languages/object-oriented [language-metadata]
  (str "In an object-oriented language like " (:language-name language-metadata) ", conditionals can often be replaced "
       "with polymorphic calls (see the design patterns [STRATEGY and COMMAND](https://en.wikipedia.org/wiki/Strategy_pattern) -- they often help)."
       "\n\n"
       "You also want to inspect the code and see if it seems to do more than one thing. If yes, then "
       "consider the [EXTRACT FUNCTION](https://refactoring.com/catalog/extractFunction.html) refactoring."))

(defmethod recommend-encapsulation-for supported-languages/functional [language-metadata]
  (str "In a functional programming language like " (:language-name language-metadata) ", conditionals can "
       "often be replaced by pipes of filter, remove, reduce, etc."
       "\n\n"
       "You also want to inspect the code and see if it seems to do more than one thing. If yes, then "
       "consider the [EXTRACT FUNCTION](https://refactoring.com/catalog/extractFunction.html) refactoring."))

;; Returns nil; str renders nil as an empty string, so fix then ends after the modularizing
;; paragraph.
(defmethod recommend-encapsulation-for :default [language-metadata] nil)

;; The modularizing advice is the same for every language; only the closing encapsulation paragraph
;; varies with the language style.
(defn- fix
  [language-metadata]
  (str
    "You address the overall cyclomatic complexity by a) modularizing the code, and b) abstract away the complexity. "
    "Let's look at some examples:"
    "\n\n"
    "Modularizing the Code: Do an X-Ray and inspect the local hotspots. Are there any complex conditional expressions? "
    "If yes, then do a [DECOMPOSE CONDITIONAL](https://refactoring.com/catalog/decomposeConditional.html) refactoring. Extract the conditional logic into a separate function and "
    "put a good name on that function. This clarifies the intent and makes the original function easier to read. "
    "Repeat until all complex conditional expressions have been simplified."
    "\n\n"
    (recommend-encapsulation-for language-metadata)
  ))

;; The cond order matters: if a file has both bumps and deep nesting, only the Bumpy Road advice is
;; given. The generic fix is used only when neither smell is found.
(defn- fix-more-severe-issues [ths details]
  (cond
    (bumpy-road/has-bumps? ths (:bumps details))
    (str "Start by addressing the Bumpy Road code smell (see the separate description). That will "
         "help you lower the average cyclomatic complexity too.")

    (rules/nested-logic? ths details)
    (str "Start by addressing the Deeply Nested Logic (see the separate description). It's a more severe issue, and "
         "by fixing it you will lower the average cyclomatic complexity too.")

    :else (fix (:language-metadata ths))))

(defn- describe-mean-cyclomatic-complexity
  [{:keys [cc-mean n-functions cc-total] :as _details}]
  ;; cc-mean goes through ratio->rounded-string before being wrapped as code; cc-total and
  ;; n-functions are wrapped as they are.
  (str "Mean cyclomatic complexity per function = " (formatting/->code (formatting/ratio->rounded-string cc-mean)) ". "
       "Total cyclomatic complexity = " (formatting/->code cc-total) " across "
       (formatting/->code n-functions) " functions."))

(defn- provide-specific-fns-when-available
  [{:keys [complex-functions] :as details}]
  ;; seq treats both nil and an empty collection as false, so the generic all-functions wording is
  ;; used when no complex functions are listed.
  (if (seq complex-functions)
    (str (describe-mean-cyclomatic-complexity details) " Most complex functions: "
         (complex-methods/name-offenders formatting/->code complex-functions))
    vocabulary/all-functions-in-a-file))

(defn- describe-high-complexity
  [ths details]
  {:where       (provide-specific-fns-when-available details)
   :description overall-complexity-description
   :short-description short-description
   :fix         (fix-more-severe-issues ths details)})

;; Each entry is a zero-argument predicate paired with its result map. The merges run while the
;; vector is built, so describe-high-complexity is evaluated twice whichever predicate holds.
(defn interpret-complexity
  [ths {:keys [cc-mean cc-total] :as details}]
  (let [possible-interpretations
        [[#(and (> 3.0 cc-mean)
                (> 100 cc-total)
                (not (function-rules/complex-function-exists? ths details))
                (not (rules/nested-logic? ths details))
                (not (rules/many-global-conditionals? ths details))
                (not (rules/excess-data-declarations? ths details)))
          (merge {:title     p/low-overall-code-complexity
                  :indication vocabulary/indication-good}
                 (describe-low-complexity details))]

         [#(and (< 7.0 cc-mean)
                (< 300 cc-total))
          (merge {:title     p/overall-code-complexity
                  :category  p/overall-code-complexity
                  :indication vocabulary/indication-warning}
                 (describe-high-complexity ths details))]

         [#(and (rules/more-than-one-function? ths details)
                (rules/many-conditionals? ths details))
          (merge {:title     p/many-conditionals
                  :category  p/overall-code-complexity
                  :indication vocabulary/indication-warning}
                 (describe-high-complexity ths details))]]]
    (guard/report-matching-condition possible-interpretations)))

(defmethod describe p/overall-code-complexity
  [{:keys [file-name]}]
  ;; Without a language known from the file name, the fix has no language-specific paragraph.
  {:description overall-complexity-description
   :fix         (fix (supported-languages/language-metadata file-name))})
