;; The file-level predicates and ratios of the code-health rules. Each reads the thresholds map
;; (ths) and the code-health details of one file, as the descriptions and delta describers pass them.
(ns hotspots-x-ray.recommendations.code-health.rules
  (:require [hotspots-x-ray.recommendations.code-health.supported-languages :as supported-languages]))

;; With defaults, large-file? covers sizes 1000 to 2999, really-large-file? covers 3000 to 5999 and
;; gigantic-file? covers 6000 and up. Each file falls into at most one band. A missing
;; :active-code-size counts as 0, so none of them holds.
(defn large-file?
  [{:keys [large-file-loc really-large-file-loc]} {:keys [active-code-size]}]
  (<= large-file-loc (or active-code-size 0) (dec really-large-file-loc)))

(defn really-large-file?
  [{:keys [really-large-file-loc gigantic-file-loc]} {:keys [active-code-size]}]
  (<= really-large-file-loc (or active-code-size 0) (dec gigantic-file-loc)))

(defn gigantic-file?
  [{:keys [gigantic-file-loc]} {:keys [active-code-size]}]
  (<= gigantic-file-loc (or active-code-size 0)))

;; This overlaps all three bands, since any size of at least large-file-loc is growing too large.
(defn file-growing-too-large?
  [{:keys [large-file-loc]} {:keys [active-code-size]}]
  (<= large-file-loc (or active-code-size 0)))

(defn more-than-one-function? [_ths {:keys [n-functions]}]
  (< 1 (or n-functions 0)))

;; Both conditions must hold. With defaults, the file needs at least 1000 code lines and 76 or more
;; functions, because the function count comparison is strict.
(defn many-functions-in-large-module? [{:keys [many-functions] :as ths} {:keys [n-functions] :as details}]
  (and (file-growing-too-large? ths details)
       (< many-functions (or n-functions 0))))

;; The threshold and the detail share the key :cc-mean, so the threshold is read with (:cc-mean
;; ths) to avoid clashing with the destructured value.
(defn many-conditionals? [ths {:keys [cc-mean]}]
  (< (:cc-mean ths) (or cc-mean 0)))

(defn many-global-conditionals? [ths {:keys [main-body-cc]}]
  (< (:main-body-cc ths) (or main-body-cc 0)))

;; True when any function was listed above the nesting threshold. The list itself is built in
;; scoring's code-health-details.
(defn nested-logic? [_ths {:keys [nested]}]
  (boolean (seq (:nested-complexity-of-interest nested))))

(defn lines-of-data-declarations-in [{:keys [data-declarations-loc]}]
  (or data-declarations-loc 0))

(defn excess-data-declarations? [ths details]
  (< (:large-data-declarations-delta-loc ths) (lines-of-data-declarations-in details)))

(defn any-excess-arguments? [_ths {:keys [fn-args]}]
  (boolean (seq (:fns-with-many-args fn-args))))

(defn missing-fn-arg-abstraction? [ths {:keys [fn-args]}]
  (< (:mean-fn-args ths) (or (:mean-args fn-args) 0)))

(defn constructor-over-injection? [ths {:keys [fn-args]}]
  (< (:max-ctor-args ths) (or (:max-ctor-args fn-args) 0)))

;; Gives 0 when there are no arguments, which avoids dividing by zero. With integer counts, / gives
;; an exact ratio such as 3/10, and that compares correctly with the double thresholds.
(defn- ratio-of [part {:keys [n-args-total] :as fn-args}]
  (if (pos? (or n-args-total 0))
    (/ (get fn-args part 0) n-args-total)
    0))

(defn primitive-args-ratio-from [fn-args]
  (ratio-of :n-primitive-args fn-args))

(defn string-arguments-ratio-in [{:keys [fn-args]}]
  (ratio-of :n-string-args fn-args))

;; Both conditions must hold. With defaults, 12 primitive arguments out of 30 give 2/5 > 0.3 and
;; count, while 9 out of 10 fail the count of 10. primitive-args-ratio-from takes fn-args, but
;; string-arguments-ratio-in takes the whole details.
(defn primitive-obsession? [{:keys [many-primitives primive-fn-args-ratio]} {:keys [fn-args]}]
  (and (<= many-primitives (get fn-args :n-primitive-args 0))
       (< primive-fn-args-ratio (primitive-args-ratio-from fn-args))))

;; The string rule also uses :many-primitives as its minimum count. With defaults, 10 string
;; arguments out of 20 give 1/2 > 0.39.
(defn string-heavy-arguments? [{:keys [many-primitives string-fn-args-ratio]} {:keys [fn-args] :as details}]
  (and (<= many-primitives (get fn-args :n-string-args 0))
       (< string-fn-args-ratio (string-arguments-ratio-in details))))

(defn some-code-clones? [_ths {:keys [n-clones]}]
  (pos? (or n-clones 0)))

;; Both comparisons are strict. With defaults, the file needs more than 100 code lines and more
;; than 4 clones.
(defn high-degree-of-duplication? [{:keys [many-code-clones small-file-loc]} {:keys [n-clones active-code-size]}]
  (and (< small-file-loc (or active-code-size 0))
       (< many-code-clones (or n-clones 0))))

(defn large-functions-in-general? [ths {:keys [median-fn-loc]}]
  (< (:median-fn-loc ths) (or median-fn-loc 0)))

;; Takes the size and the file name directly, not a details map.
(defn should-calculate-cohesion?
  "Cohesion is measured for modules that are not tiny, in languages that aren't functional."
  [{:keys [small-file-loc]} active-code-size file-name]
  (and (< small-file-loc (or active-code-size 0))
       (not= supported-languages/functional
             (:style (supported-languages/language-metadata file-name)))))
