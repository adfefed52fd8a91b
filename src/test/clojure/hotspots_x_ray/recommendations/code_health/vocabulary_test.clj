;; Tests the pieces that describe code health findings: delta describers that turn an old and a new
;; version of a category into change details, per-file finding reporters, language-specific
;; threshold overrides, single file-level rules, and the pairing of functions across versions. ths
;; marks the language as Java and object-oriented, which the complexity advice text picks up.
;; context's URL formatter turns a start line into a link string, so function links can be compared
;; directly.
(ns hotspots-x-ray.recommendations.code-health.vocabulary-test
  (:require [clojure.test :refer [deftest is testing]]
            [hotspots-x-ray.recommendations.code-health.code-health-thresholds :refer [default-thresholds]]
            [hotspots-x-ray.recommendations.code-health.delta-describers.api :as api]
            [hotspots-x-ray.recommendations.code-health.delta-describers.complex-method]
            [hotspots-x-ray.recommendations.code-health.delta-describers.code-duplication]
            [hotspots-x-ray.recommendations.code-health.descriptions.complex-methods :refer [report-complex-method]]
            [hotspots-x-ray.recommendations.code-health.descriptions.embedded-content :refer [report-large-emdedded-code-block]]
            [hotspots-x-ray.recommendations.code-health.descriptions.overall-code-complexity :refer [interpret-complexity]]
            [hotspots-x-ray.recommendations.code-health.descriptions.delta-description-multi-protocol :refer [describe]]
            [hotspots-x-ray.recommendations.code-health.language-specific.go-config :refer [->go-specific-thresholds]]
            [hotspots-x-ray.recommendations.code-health.language-specific.c-config :refer [->c-specific-thresholds]]
            [hotspots-x-ray.recommendations.code-health.specific-scores.function-rules :as function-rules]
            [hotspots-x-ray.recommendations.code-health.penalty-types :as p]
            [hotspots-x-ray.recommendations.code-health.rules :as rules]
            [hotspots-x-ray.recommendations.code-health.smells.bumpy-road :as bumpy-road]
            [ixravan.delta.fn-pairer :as fn-pairer]))

(def ths (assoc default-thresholds :language-metadata {:language-name "Java" :style "object-oriented"}))
(def context {:url-formatter (fn [{:keys [line-number]}] (str "file.java#L" line-number))})
(defn- complex [cc] {:complex-functions [{:name "parse" :cc cc :start-line 3 :end-line 40}]})

(deftest delta-of-a-category
  ;; 9 to 14 is degraded; the location carries both old and new line ranges because parse exists in
  ;; both versions.
  (is (= [{:change-type "degraded" :value 14 :value-before 9
           :description "parse increases in cyclomatic complexity from 9 to 14, threshold = 9"
           :locations [{:function "parse" :start-line-before 3 :end-line-before 40 :start-line 3 :end-line 40}]}]
         (api/change-details {:ths ths :old-code (complex 9) :new-code (complex 14)} p/complex-method nil)))
  (is (= 9 (api/threshold {:ths ths} p/complex-method)))
  ;; An unknown category gives an empty vector rather than an error.
  (is (= [] (api/change-details {:ths ths} "no such category" "degraded"))))

(deftest findings-of-a-file
  ;; The finding lists each complex function with its line range and link; :details is dropped
  ;; before comparing.
  (let [finding (report-complex-method context ths (merge (complex 14) {:cc-max 14 :cc-max-name "parse"}))]
    (is (= [p/complex-method "warning"] ((juxt :title :indication) finding)))
    (is (= [{:title "parse" :start-line 3 :end-line 40 :url "file.java#L3"}]
           (map #(dissoc % :details) (:functions finding)))))
  ;; No complex functions gives nil.
  (is (nil? (report-complex-method context ths {:complex-functions [] :cc-max 2})))
  (is (string? (:description (describe {:title p/complex-method :file-name "a.java" :threshold 9}))))
  ;; render, 90 lines with embedded code, leads the short description; plain has no :embedded-code.
  (is (re-find #"^Large embedded template blocks: <code>render</code> \(90 lines\) "
               (:short-description (report-large-emdedded-code-block
                                    context (assoc ths :large-emdedded-code-block-warning-loc 20)
                                    {:excess-long-functions [{:name "render" :loc 90 :embedded-code [{:start-line 5 :end-line 40}]}
                                                             {:name "plain" :loc 80}]})))))

(deftest language-thresholds
  ;; Go raises god-function size to 80 and halves the bumpy road weight, while max-fn-args and the
  ;; complex method weight of 1.0 stay as they were.
  (let [go (->go-specific-thresholds ths)]
    (is (= 80 (:god-function-loc go)))
    (is (= (:max-fn-args ths) (:max-fn-args go)))
    (is (= 0.5 ((:penalty-weight-fn go) p/bumpy-road)))
    (is (= 1.0 ((:penalty-weight-fn go) p/complex-method))))
  ;; C halves the bumpy road weight as well.
  (is (= 0.5 ((:penalty-weight-fn (->c-specific-thresholds ths)) p/bumpy-road))))

(deftest function-penalties
  (let [penalty #(function-rules/penalties-for-complex-function ths (complex %))]
    ;; Penalties for cc 20 and 45 lie between 1 and 8 and don't fall as cc grows.
    (is (<= 1 (penalty 20) (penalty 45) 8)))
  ;; A cc of 14 on its own gives no brain-method penalty.
  (is (= 0 (function-rules/penalties-for-brain-methods ths (complex 14)))))

(deftest file-level-rules
  (testing "file size tiers are exclusive, so the loc describer picks one"
    ;; Exactly one size tier holds for each of 1500, 3000 and 9000.
    (is (= [true false false] ((juxt rules/large-file? rules/really-large-file? rules/gigantic-file?) ths {:active-code-size 1500})))
    (is (= [false true false] ((juxt rules/large-file? rules/really-large-file? rules/gigantic-file?) ths {:active-code-size 3000})))
    (is (= [false false true] ((juxt rules/large-file? rules/really-large-file? rules/gigantic-file?) ths {:active-code-size 9000}))))
  (testing "argument ratios, with no arguments at all"
    ;; 5 of 10 string arguments gives the Clojure ratio 1/2; a map without argument counts gives 0.
    (is (= 1/2 (rules/string-arguments-ratio-in {:fn-args {:n-string-args 5 :n-args-total 10}})))
    (is (= 0 (rules/primitive-args-ratio-from {})))
    ;; 12 of 20 primitive arguments is obsession but 3 of 4 is not, although 0.75 exceeds 0.6, so
    ;; the ratio alone can't decide it.
    (is (rules/primitive-obsession? ths {:fn-args {:n-primitive-args 12 :n-args-total 20}}))
    (is (not (rules/primitive-obsession? ths {:fn-args {:n-primitive-args 3 :n-args-total 4}}))))
  (testing "cohesion is not measured for small files or functional languages"
    ;; Cohesion needs both a large enough second argument (500 yes, 50 no) and a language that
    ;; isn't functional (.java yes, .clj no).
    (is (rules/should-calculate-cohesion? ths 500 "a.java"))
    (is (not (rules/should-calculate-cohesion? ths 500 "a.clj")))
    (is (not (rules/should-calculate-cohesion? ths 50 "a.java"))))
  (testing "bumps count from the nesting threshold"
    ;; One function with bumps is enough; an empty list has none.
    (is (bumpy-road/has-bumps? ths {:bumps-by-severity [{:name "f" :bumps 3 :nesting 2}]}))
    (is (not (bumpy-road/has-bumps? ths {:bumps-by-severity []})))))

(deftest overall-complexity-advice-uses-the-language-of-the-thresholds
  ;; cc-mean 8.0 over 50 functions gives an overall complexity finding whose fix text names the
  ;; style and language from ths.
  (let [finding (interpret-complexity ths {:cc-mean 8.0 :cc-total 400 :n-functions 50})]
    (is (= p/overall-code-complexity (:title finding)))
    (is (re-find #"object-oriented language like Java" (:fix finding)))))

(deftest functions-are-paired-by-name
  ;; Pairs by :name: matched pairs in old order, then old-only functions with nil, then new-only
  ;; ones with nil.
  (is (= [[{:name "a" :v 1} {:name "a" :v 2}] [{:name "gone"} nil] [nil {:name "new"}]]
         (fn-pairer/pair-fns [{:name "a" :v 1} {:name "gone"}] [{:name "new"} {:name "a" :v 2}])))
  ;; b exists only in the new version (degraded, new lines) and gone only in the old (improved, old
  ;; lines); a is in both and yields nothing.
  (is (= [["introduced similar code in: b" "degraded" [{:function "b" :start-line 5 :end-line 9}]]
          ["reduced similar code in: gone" "improved" [{:function "gone" :start-line-before 20 :end-line-before 30}]]]
         (->> (api/change-details {:ths ths
                                   :old-code {:fns-with-duplicated-code [{:name "a"} {:name "gone" :start-line 20 :end-line 30}]}
                                   :new-code {:fns-with-duplicated-code [{:name "a"} {:name "b" :start-line 5 :end-line 9}]}}
                                  p/code-duplication "degraded")
              (map (juxt :description :change-type :locations))))))
